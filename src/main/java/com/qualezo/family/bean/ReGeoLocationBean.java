/*
 * Nests a status, info and infocode with a regeocode part holding a formatted address. That part
 * also holds an address component of city, province, country, township, district and several
 * codes. All fields are public and have no accessors.
 */
package com.qualezo.family.bean;

public class ReGeoLocationBean {

  public String status;
  public String info;
  public String infocode;

  public ReGeoCodeBean regeocode;

  public static class ReGeoCodeBean {

    public String formatted_address;
    public AddressComponentBean addressComponent;

    public static class AddressComponentBean {

      public String city;
      public String province;
      public String country;
      public String township;
      public String district;
      public String towncode;
      public String adcode;
      public String citycode;
    }
  }
}
