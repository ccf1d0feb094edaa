/*
 * Turns the train-timetable service's XML replies into TransPojo rows for the ticket screen. Both
 * public methods parse through parseXml, walk a fixed element path and return a list whose first
 * entry is a header row of column titles. When parsing fails, the list holds only that header.
 */
package mitaza.client.android;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * 对具体XML的解析（一般易变）
 */
public class XMLParseUtil {

	// 解析XML文本，不加载外部实体
	private static Document parseXml(String xml) throws DocumentException {
		// The resolver answers every external entity or DTD lookup with empty input, so nothing a
		// reply references is fetched.
		SAXReader reader = new SAXReader();
		reader.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		return reader.read(new StringReader(xml));
	}

	// 车次
	public static List<TransPojo> getXMLParseResult(String xml) {
		List<TransPojo> list = new ArrayList<TransPojo>();

		TransPojo transPojo = new TransPojo();
		transPojo.setTrainStation("站点");
		transPojo.setArriveTime("到站时间");
		transPojo.setStartTime("发车时间");
		transPojo.setKM("公里");
		list.add(transPojo);

		try {
			Document doc = parseXml(xml);
			Element root = doc.getRootElement();
			Iterator iters = root.elementIterator("diffgram");
			while (iters.hasNext()) {
				Iterator dds = ((Element) iters.next())
						.elementIterator("getDetailInfo");
				while (dds.hasNext()) {
					Iterator dsds = ((Element) dds.next())
							.elementIterator("TrainDetailInfo");
					while (dsds.hasNext()) {
						TransPojo tP = new TransPojo();
						Element em = (Element) dsds.next();
						Iterator trainstation = em
								.elementIterator("TrainStation");
						while (trainstation.hasNext()) {
							Element trainstation1 = (Element) trainstation
									.next();
							tP.setTrainStation(trainstation1.getStringValue());
						}

						Iterator arrivetime = em.elementIterator("ArriveTime");
						while (arrivetime.hasNext()) {
							Element arrivetime1 = (Element) arrivetime.next();
							tP.setArriveTime(arrivetime1.getStringValue());
						}

						Iterator starttime = em.elementIterator("StartTime");
						while (starttime.hasNext()) {
							Element starttime1 = (Element) starttime.next();
							tP.setStartTime(starttime1.getStringValue());
						}

						Iterator km = em.elementIterator("KM");
						while (km.hasNext()) {
							Element km1 = (Element) km.next();
							tP.setKM(km1.getStringValue());
						}
						list.add(tP);
					}
				}
			}
		} catch (DocumentException e) {
			// The trace is printed and the list is returned with only the header row.
			e.printStackTrace();
		}
		return list;
	}

	//站到站
	public static List<TransPojo> getTransTimeXMLParseResult(String xml) {
		List<TransPojo> list = new ArrayList<TransPojo>();
		
		TransPojo transPojo = new TransPojo();
		transPojo.setTrainStation("车次");
		transPojo.setArriveTime("上车时间");
		transPojo.setStartTime("下车时间");
		transPojo.setKM("公里");
		list.add(transPojo);
		
		try {
			Document doc = parseXml(xml);
			Element root = doc.getRootElement();
			// Unlike getXMLParseResult, every child of the root is searched, not just diffgram.
			Iterator iters = root.elementIterator();
			while (iters.hasNext()) {
				Iterator dds = ((Element) iters.next())
						.elementIterator("getStationAndTime");
				while (dds.hasNext()) {
					Iterator dsds = ((Element) dds.next())
							.elementIterator("TimeTable");
					while (dsds.hasNext()) {
						TransPojo tP = new TransPojo();
						Element em = (Element) dsds.next();
						
						Iterator trainstation = em
								.elementIterator("TrainCode");
						while (trainstation.hasNext()) {
							Element trainstation1 = (Element) trainstation
									.next();
							tP.setTrainStation(trainstation1.getStringValue());
						}

						Iterator laststation = em.elementIterator("LastStation");
						while (laststation.hasNext()) {
							Element laststation1 = (Element) laststation.next();
							System.out.println(laststation1.getName()+"="+laststation1.getStringValue());
						}

						Iterator starttime = em.elementIterator("StartTime");
						while (starttime.hasNext()) {
							Element starttime1 = (Element) starttime.next();
							tP.setArriveTime(starttime1.getStringValue());
						}

						Iterator arrivetime = em.elementIterator("ArriveTime");
						while (arrivetime.hasNext()) {
							Element arrivetime1 = (Element) arrivetime.next();
							tP.setStartTime(arrivetime1.getStringValue());
						}
						
						Iterator km = em.elementIterator("KM");
						while (km.hasNext()) {
							Element km1 = (Element) km.next();
							System.out.println(km1.getName()+"="+km1.getStringValue());
							tP.setKM(km1.getStringValue());
						}
						
						list.add(tP);
					}
				}
			}
			
		} catch (Exception e) {
		}
		// Every exception is swallowed above, so a failure can return just the header or the rows
		// built before it.
		return list;
	}

}
