package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Stand-in for ksoap2's AndroidHttpTransport: POSTs a SOAP 1.1 envelope to the service's URL and
 * reads the answer back into the envelope, the response element as SoapObjects and a Fault as a
 * SoapFault.
 */
public class AndroidHttpTransport {
	private final String url;
	/** When set, the last request and response are kept in requestDump and responseDump. */
	public boolean debug;
	public String requestDump;
	public String responseDump;

	public AndroidHttpTransport(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
		String request = ((SoapSerializationEnvelope) envelope).write();
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : soapAction);
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		OutputStream out = connection.getOutputStream();
		out.write(request.getBytes(StandardCharsets.UTF_8));
		out.close();
		InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream()
				: connection.getInputStream();
		if (in == null) {
			throw new IOException("HTTP " + connection.getResponseCode());
		}
		byte[] response = read(in);
		connection.disconnect();
		if (debug) {
			requestDump = request;
			responseDump = new String(response, StandardCharsets.UTF_8);
		}
		envelope.bodyIn = parse(response);
	}

	private static Object parse(byte[] response) throws IOException, XmlPullParserException {
		Element body;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(response))
					.getDocumentElement();
			// The Envelope's first child element is taken as the Body, so an answer that carries a
			// soap Header would be read from the Header; ksoap2 reads a Header into headerIn and
			// then parses the Body.
			body = firstElement(root);
		} catch (SAXException | ParserConfigurationException e) {
			throw new XmlPullParserException(e.getMessage());
		}
		Element content = body == null ? null : firstElement(body);
		if (content == null) {
			throw new XmlPullParserException("no SOAP body in the answer");
		}
		if (content.getLocalName().equals("Fault") && SoapEnvelope.ENV.equals(content.getNamespaceURI())) {
			return new SoapFault(text(content, "faultcode"), text(content, "faultstring"));
		}
		return toSoapObject(content);
	}

	private static SoapObject toSoapObject(Element element) {
		SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				Element property = (Element) child;
				// A leaf element's value is stored here as its text as a plain String, where
				// ksoap2 gives a SoapPrimitive holding that text.
				object.addProperty(property.getLocalName(), firstElement(property) == null
						? property.getTextContent() : toSoapObject(property));
			}
		}
		return object;
	}

	private static Element firstElement(Element parent) {
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				return (Element) child;
			}
		}
		return null;
	}

	private static String text(Element parent, String name) {
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element && name.equals(child.getLocalName())) {
				return child.getTextContent();
			}
		}
		return "";
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
