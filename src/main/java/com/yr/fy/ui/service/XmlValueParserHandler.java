/*
 * SAX handler that turns each height, weight or constellation element into a ValueModel holding
 * the value of that element's first attribute, collected in document order. A model is created on
 * the start tag and appended on the matching end tag; all other elements and all text are ignored.
 */
package com.yr.fy.ui.service;

import com.yr.fy.module.entities.value.ValueModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlValueParserHandler extends DefaultHandler {
    private List<ValueModel> valueList = new ArrayList<ValueModel>();
    /**
     * Replaced at each matching start tag; an end tag appends whichever model was created last.
     */
    ValueModel valueModel = new ValueModel();

    /**
     * Returns the field itself, filled as parsing proceeds.
     */
    public List<ValueModel> getDataList() {
        return valueList;
    }

    @Override
    public void startDocument() throws SAXException {
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        if (qName.equals("height")) {
            valueModel = new ValueModel();
            // getValue(0) is the first attribute; an element with no attributes yields null.
            valueModel.setValue(attributes.getValue(0));
        } else if (qName.equals("weight")) {
            valueModel = new ValueModel();
            valueModel.setValue(attributes.getValue(0));
        } else if (qName.equals("constellation")) {
            valueModel = new ValueModel();
            valueModel.setValue(attributes.getValue(0));
        }
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        if (qName.equals("height")) {
            valueList.add(valueModel);
        } else if (qName.equals("weight")) {
            valueList.add(valueModel);
        } else if (qName.equals("constellation")) {
            valueList.add(valueModel);
        }
    }
}
