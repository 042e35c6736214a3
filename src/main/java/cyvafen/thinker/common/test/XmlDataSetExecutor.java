/*
 * Loads test fixture rows from an XML resource into memory: parserXml reads the first table
 * element, keeps its sql attribute, and turns each record's colum elements into a map of typed
 * values. Each row map is stored in dataMap under the value of its id column, and dataMap is a
 * TreeMap, so rows come back sorted by that string id. Nothing is parsed until parserXml is
 * called; before then getSql returns null and getDataMap returns an empty map.
 */
package cyvafen.thinker.common.test;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import cyvafen.thinker.common.error.MessageParseException;
import cyvafen.thinker.common.util.StResourceUtils;
import cyvafen.thinker.common.util.StStringUtils;
import cyvafen.thinker.common.util.StDateUtils;
import cyvafen.thinker.common.util.xml.StDomUtils;

public class XmlDataSetExecutor {

    public static final Logger LOG = LoggerFactory.getLogger(XmlDataSetExecutor.class);

    public void onTearDown() {
    };

    public void onSetup() {

    }

    private String          xmlLocation;
    private String          sql;
    private Map<String, Map<String, Object>> dataMap;

    public XmlDataSetExecutor(String xmlLocation) {
        this.xmlLocation = xmlLocation;
        this.dataMap = new TreeMap<String, Map<String, Object>>();
    }

    public void parserXml() {

        // A blank location, or one StResourceUtils.isUrl rejects, leaves sql and dataMap unchanged
        // and logs nothing.
        if (StStringUtils.isBlank(xmlLocation) || !StResourceUtils.isUrl(xmlLocation)) {
            return;
        }
        Document document = null;
        try {
            document = StDomUtils.generateDocument(xmlLocation);
        } catch (MessageParseException e) {
            // A parse failure is only logged; document stays null and the next check returns
            // quietly.
            LOG.error("XmlDataSetExecutor parserXml error! xmlFileName:{}", xmlLocation, e);
        }
        if (document == null) {
            return;
        }
        NodeList nl = document.getElementsByTagName("table");
        Element root = (Element) nl.item(0);

        sql = root.getAttribute("sql");

        NodeList records = root.getElementsByTagName("record");
        // id is reset per record, so a record with no id column is stored under "" and does not
        // replace the previous record.
        String id = "";
        int len = records.getLength();

        for (int i = 0; i < len; i++) {

            Map<String, Object> map = new HashMap<String, Object>();
            id = "";
            Element ele = (Element) records.item(i);
            NodeList colums = ele.getElementsByTagName("colum");
            int c = colums.getLength();
            for (int j = 0; j < c; j++) {
                NamedNodeMap attrs = colums.item(j).getAttributes();

                String key = "";
                String type = "";
                String value = "";

                int t = attrs.getLength();
                for (int k = 0; k < t; k++) {
                    Node node = attrs.item(k);
                    // Attributes are matched by exact name, and any missing one leaves its
                    // variable as the empty string.
                    if (node.getNodeName().equals("key")) {
                        key = node.getNodeValue();
                    } else if (node.getNodeName().equals("type")) {
                        type = node.getNodeValue();
                    } else if (node.getNodeName().equals("value")) {
                        value = node.getNodeValue();
                    }
                }

                // Checks use substring matching in this order, so a type such as Integer,
                // lowercased to integer, takes the int branch; a type matching none adds no entry,
                // though its key can still set the id. Parsing an empty or non-numeric value as a
                // number throws NumberFormatException, and a date that fails yyyy-MM-dd parsing is
                // stored as null.
                type = type.toLowerCase();
                if (type.contains("int")) {
                    map.put(key, Integer.valueOf(value));
                } else if (type.contains("long")) {
                    map.put(key, Long.valueOf(value));
                } else if (type.contains("double")) {
                    map.put(key, Double.valueOf(value));
                } else if (type.contains("string")) {
                    map.put(key, value);
                } else if (type.contains("date")) {
                    map.put(key, StDateUtils.parse(value, "yyyy-MM-dd"));
                }
                // The id column is found case-insensitively, and its raw text, not the converted
                // value, becomes the row key.
                if (key.toLowerCase().equals("id")) {
                    id = value;
                }
            }
            //最好有个检查这个id没被使用过的验证
            dataMap.put(id, map);
        }

    }

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public Map<String, Map<String, Object>> getDataMap() {
        return dataMap;
    }

    public void setDataMap(Map<String, Map<String, Object>> dataMap) {
        this.dataMap = dataMap;
    }

}
