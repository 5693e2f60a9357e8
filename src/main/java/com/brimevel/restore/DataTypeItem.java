/*
 * Pairs a field name with an image resource id. The name is fixed when the object is made. The id
 * can be set later and stays 0 when the one-argument constructor is used.
 */
package com.brimevel.restore;

public class DataTypeItem
{
    private String m_fieldName;
    private int m_ImgId;

    public DataTypeItem(String fieldName)
    {
        m_fieldName = fieldName;
    }

    public DataTypeItem(String fieldName, int ImgID)
    {
        m_fieldName = fieldName;
        m_ImgId = ImgID;
    }

    public String getFieldName()
    {
        return m_fieldName;
    }

    public void setImgID(int ImgID)
    {
         m_ImgId = ImgID;
    }

    public int getImgID()
    {
        return m_ImgId;
    }
}
