/*
 * Forms the top of a three-level catalog tree: a catalog holds a list of ServiceCategoryDTOs, each
 * of which holds ServiceSubCategoryDTOs, which in turn hold ServiceDTOs. The class only stores
 * values through getters and setters and implements Serializable, so every object it references
 * must also be serializable for the whole tree to be written out.
 */
package com.midatra.newapp.object.catalog;

import java.io.Serializable;
import java.util.List;

public class ServiceCatalogDTO implements Serializable
{
	/**
	 * Fixed stream version; changing it makes instances serialized under the old number fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private int DTOState;
    private boolean HideDetails;
    private boolean HideIcons;
    private boolean HideImages;
    private int ID;
    private String Name;
    /**
     * Null until set; no method here creates an empty list.
     */
    private List<ServiceCategoryDTOs> ServiceCategoryDTOs;

    public int getDTOState()
    {
        return DTOState ;
    }

    public void setDTOState(int dTOState)
    {
        DTOState = dTOState;
    }

    public boolean getHideDetails()
    {
        return HideDetails;
    }

    public void setHideDetails(boolean hideDetails)
    {
        HideDetails = hideDetails;
    }

    public boolean getHideIcons()
    {
        return HideIcons;
    }

    public void setHideIcons(boolean hideIcons)
    {
        HideIcons = hideIcons;
    }

    public boolean getHideImages()
    {
        return HideImages;
    }

    public void setHideImages(boolean hideImages)
    {
        HideImages = hideImages;
    }

    public int getID()
    {
        return ID;
    }

    public void setID(int iD)
    {
        ID  = iD;
    }

    public String getName()
    {
        return Name;
    }

    public void setName(String name)
    {
        Name  = name;
    }

    public List<ServiceCategoryDTOs> getServiceCategoryDTOs()
    {
        return ServiceCategoryDTOs;
    }

    public void setServiceCategoryDTOs(List<ServiceCategoryDTOs> serviceCategoryDTOs)
    {
        ServiceCategoryDTOs = serviceCategoryDTOs;
    }
 }
