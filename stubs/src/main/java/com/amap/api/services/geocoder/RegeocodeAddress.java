// Stand-in for the Amap search SDK: a reverse-geocoded address. As in the SDK, the city is empty for the
// municipalities (the province names them) and all parts are empty where no place is known.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String province;
    private final String city;
    private final String district;
    private final String neighborhood;
    private final StreetNumber streetNumber;

    RegeocodeAddress(String province, String city, String district, String street, String neighborhood) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.neighborhood = neighborhood;
        this.streetNumber = new StreetNumber(street);
    }

    public String getFormatAddress() {
        return province + city + district + streetNumber.getStreet() + neighborhood;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }

    @Override
    public String toString() {
        return getFormatAddress();
    }
}
