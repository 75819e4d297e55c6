/*
 * Robolectric tests of the pay flow against PayServer on its fixed local port. The game's pay
 * event leads to an order request to that server, then to Payment.pay, whose logged "pay" line and
 * answer are checked. The server is started once for the class, and each test starts a fresh game.
 * pay() clears the log first, so payments() and App.await see only that request's lines.
 */
package com.jallalix.mt.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quicksdk.Payment;
import com.sun.net.httpserver.HttpServer;

import example.pay.PayServer;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	/**
	 * Goods fields each order needs besides product id and price; the server records 7 as the
	 * account of the order.
	 */
	private static final String GOODS = "Product_Name:goods,Product_Count:1,Role_Id:7,Server_Id:3,";

	private static HttpServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = PayServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@Before
	public void setUp() throws Exception {
		App.start();
	}

	/** SDK 收到的支付 */
	private static List<String> payments() {
		return App.sdk().stream().filter(line -> line.startsWith("pay ")).collect(Collectors.toList());
	}

	/** 游戏的支付请求，返回游戏收到的结果；之前的日志清掉 */
	private static String pay(String params) throws Exception {
		ShadowLog.clear();
		App.send("pay", params);
		return App.await("pay").getString("result");
	}

	@Test
	public void monthCardGetsItsOrderAndTheSdkAnswerReachesTheGame() throws Exception {
		// Product 101 at price 30 becomes one 月卡 with goods id com.jallalix.mt.0101, the product
		// id padded to four digits; the result is "0" because Payment answers unpaid by default.
		assertEquals("0", pay("Product_Id:101,Product_Price:30," + GOODS));
		String payment = payments().get(0);
		assertTrue(payment, payment.contains(",goodsName=月卡,count=1,amount=30,"));
		assertTrue(payment, payment.contains(",goodsID=com.jallalix.mt.0101,"));
		// The order id the server returned goes to the SDK both as cpOrderID and as extrasParams.
		Matcher order = Pattern.compile("cpOrderID=(\\w+),.*extrasParams=(\\w+),").matcher(payment);
		assertTrue(order.find());
		assertEquals("7", PayServer.ORDERS.get(order.group(1)));
		assertEquals(order.group(1), order.group(2));

		// answerPaid(true) makes the payment succeed, giving result "1"; finally resets it so that
		// other tests get the unpaid answer.
		Payment.answerPaid(true);
		try {
			assertEquals("1", pay("Product_Id:102,Product_Price:98," + GOODS));
		} finally {
			Payment.answerPaid(false);
		}
		assertTrue(payments().get(0).contains(",goodsName=永久卡,count=1,amount=98,"));
	}

	@Test
	public void otherProductsBuyTenPerPriceUnit() throws Exception {
		pay("Product_Id:6,Product_Price:6," + GOODS);
		// Price 6 buys 6 × 10 = 60 符石, and product 6 pads to 0006.
		assertTrue(payments().get(0).contains(",goodsName=符石,count=60,amount=6,"));
		assertTrue(payments().get(0).contains(",goodsID=com.jallalix.mt.0006,"));
	}

	@Test
	public void refusedOrFailedOrderRequestAnswersFailureWithoutPayment() throws Exception {
		// Without Product_Name, Product_Count and Role_Id no payment reaches the SDK, and the game
		// hears result "0".
		assertEquals("0", pay("Product_Id:101,Product_Price:30,Server_Id:3,"));
		assertTrue(payments().isEmpty());
		// With the server stopped the order request fails: the game still gets "0" and no payment
		// is made. finally restarts the server, since stopServer stops whichever server the field
		// holds.
		server.stop(0);
		try {
			assertEquals("0", pay("Product_Id:101,Product_Price:30," + GOODS));
			assertTrue(payments().isEmpty());
		} finally {
			server = PayServer.start();
		}
	}
}
