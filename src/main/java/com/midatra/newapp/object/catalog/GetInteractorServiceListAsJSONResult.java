/*
 * Wraps a single ServiceCatalogDTO, the root of the catalog tree, behind one getter and setter; it
 * stays null until set.
 */
package com.midatra.newapp.object.catalog;

public class GetInteractorServiceListAsJSONResult 
{
    private ServiceCatalogDTO ServiceCatalogDTO;

    public ServiceCatalogDTO getServiceCatalogDTO()
    {
        return ServiceCatalogDTO;
    }

    public void setServiceCatalogDTO(ServiceCatalogDTO serviceCatalogDTO)
    {
        ServiceCatalogDTO = serviceCatalogDTO;
    }
}
