package com.melronor.message;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.IOException;
import java.lang.ProcessBuilder.Redirect;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * Starts stubs/server/DataService.java once per test JVM on a data folder of its own, and points
 * the app at it through the melronor.server property before any app class reads Config.
 */
public final class TestServer {

	static final String USER = "13800138000";
	static final String PASSWORD = "123456";

	static Path dir() {
		return Paths.get(System.getProperty("melronor.test.dir"));
	}

	private static Process server;
	private static int port;

	static synchronized void start() throws Exception {
		if (server != null ? server.isAlive() : System.getProperty("melronor.server") != null) {
			return;
		}
		if (server == null) {
			create();
		}
		String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
		server = new ProcessBuilder(java, "stubs/server/DataService.java", port + "", dir().toString())
				.redirectErrorStream(true).redirectOutput(Redirect.appendTo(Paths.get("target/dataservice.log").toFile()))
				.start();
		long end = System.currentTimeMillis() + 60000;
		while (true) {
			try (Socket s = new Socket("127.0.0.1", port)) {
				break;
			} catch (IOException e) {
				assertTrue("DataService did not start", System.currentTimeMillis() < end && server.isAlive());
				Thread.sleep(200);
			}
		}
		System.setProperty("melronor.server", "http://127.0.0.1:" + port);
	}

	/** Stops the server as a lost connection would; the next start() runs it again on the same port. */
	static synchronized void stop() throws InterruptedException {
		server.destroy();
		server.waitFor();
	}

	private static void create() throws Exception {
		Path dir = Files.createTempDirectory("dataservice");
		Files.createDirectories(dir.resolve("UserFiles/Files"));
		Files.createDirectories(dir.resolve("APPFile"));
		Path images = Paths.get("stubs/server/data/UserFiles/Files");
		Files.copy(images.resolve("chart1.png"), dir.resolve("UserFiles/Files/chart1.png"));
		Files.copy(images.resolve("chart2.png"), dir.resolve("UserFiles/Files/chart2.png"));
		Files.write(dir.resolve("users.txt"), (USER + "|" + PASSWORD + "|1|王老师\n").getBytes(StandardCharsets.UTF_8));
		StringBuilder articles = new StringBuilder();
		for (int i = 1; i <= 25; i++) {
			articles.append(100 + i).append("|1|2014/5/3 9:30:00|阿丁|阿丁解盘|观点").append(i).append("|摘要||")
					.append(i == 1 ? "chart1.png,chart2.png|一[[IMG]]二[[IMG]]三\n" : "|正文\n");
		}
		for (int c = 2; c <= 5; c++) {
			articles.append(c * 100 + 1).append('|').append(c).append("|2014/4/2 8:00:00|阿丁|来源|栏目").append(c)
					.append("|摘要|||正文\n");
		}
		articles.append("901|6|2014/4/2 8:00:00|阿丁|来源|长文|摘要||chart1.png,chart2.png,chart1.png,chart2.png,")
				.append("chart1.png,chart2.png|一[[IMG]]二[[IMG]]三[[IMG]]四[[IMG]]五[[IMG]]六[[IMG]]七\n");
		Files.write(dir.resolve("articles.txt"), articles.toString().getBytes(StandardCharsets.UTF_8));
		System.setProperty("melronor.test.dir", dir.toString());
		writeUpdate("10000", 1);
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		Runtime.getRuntime().addShutdownHook(new Thread(() -> server.destroy()));
	}

	static void writeUpdate(String returncode, int versionCode) throws IOException {
		String json = "{\"returncode\":\"" + returncode + "\",\"versionCode\":" + versionCode
				+ ",\"versionName\":\"" + versionCode + ".0\",\"vlink\":\"http://127.0.0.1/a.apk\",\"versionMessage\":\"修复问题\"}";
		Files.write(dir().resolve("APPFile/android.txt"), json.getBytes(StandardCharsets.UTF_8));
	}

	/** Stores a login as LoginActivity does after the server accepted it. */
	static void login(Context context, String user, String password) {
		context.getSharedPreferences(LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_DATA, Context.MODE_PRIVATE).edit()
				.putString(LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_USERNAME, user)
				.putString(LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_PASSWORD, password).putString("first", "1")
				.putString(LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_YON, "1").commit();
	}

	/** Runs the main looper until the condition holds, while AsyncTasks talk to the server. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}
}
