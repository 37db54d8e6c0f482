package led.digital.clock;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * Serves an app feed on 127.0.0.1 in place of the developer's feed host, which is not reachable
 * here: one item a link, each with a PNG icon whose width tells it apart (the first 1 pixel
 * wide, the second 2, ...). The feed itself is held back, as on a slow network, until the test
 * counts down answer, or for 5 s at most.
 */
final class FeedServer implements AutoCloseable {
	private final HttpServer server;
	final String feedUrl;
	final CountDownLatch answer = new CountDownLatch(1);

	FeedServer(String... applinks) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		StringBuilder feed = new StringBuilder("<?xml version=\"1.0\"?><items>");
		for (int i = 0; i < applinks.length; i++) {
			feed.append("<item><Applink>").append(applinks[i]).append("</Applink><iconlink>")
					.append(base).append("/icon").append(i).append(".png</iconlink></item>");
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(new BufferedImage(i + 1, 1, BufferedImage.TYPE_INT_RGB), "png", png);
			serve("/icon" + i + ".png", png.toByteArray());
		}
		serve("/feed.xml", feed.append("</items>").toString().getBytes(StandardCharsets.UTF_8));
		feedUrl = base + "/feed.xml";
		server.start();
	}

	private void serve(String path, final byte[] body) {
		server.createContext(path, (HttpExchange exchange) -> {
			if (path.equals("/feed.xml")) {
				try {
					answer.await(5, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
			}
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
