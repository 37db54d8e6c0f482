package led.digital.clock.adnetwork;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the app feeds: an XML list of {@code item}s, each with its own child elements.
 */
public class XMLParser {

	/** Fetches the body at the URL over HTTP. */
	public String getXmlFromUrl(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			return body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	public Document getDomElement(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml)));
	}

	/** The text of the item's first child element of that name, or "" where it has none. */
	public String getValue(Element item, String name) {
		NodeList nodes = item.getElementsByTagName(name);
		return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent();
	}
}
