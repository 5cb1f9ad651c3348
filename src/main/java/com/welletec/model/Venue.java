/*
 * Represents a venue with address, coordinates, web links and two City references. It implements
 * VenueModel, whose factory builds instances from eight column values.
 */
package com.welletec.model;

public class Venue implements VenueModel {
  String displayName;
  String street;
  String zip;
  String website;
  Double lat;
  Double lng;
  String uri;
  String id;
  City metroArea;
  City city;

  /**
   * The factory's creator fills only the eight scalar fields. metroArea and city stay null until
   * they are set through their setters.
   */
  public static final VenueModel.Factory<Venue> FACTORY = new VenueModel.Factory<>((id, displayName, street, zip, lat, lng, uri, website) -> {
    Venue venue = new Venue();
    venue.setId(id);
    venue.setDisplayName(displayName);
    venue.setStreet(street);
    venue.setZip(zip);
    venue.setLat(lat);
    venue.setLng(lng);
    venue.setUri(uri);
    venue.setWebsite(website);
    return venue;
  });

  @Override
  public String displayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  @Override
  public String street() {
    return street;
  }

  public void setStreet(String street) {
    this.street = street;
  }

  @Override
  public String zip() {
    return zip;
  }

  public void setZip(String zip) {
    this.zip = zip;
  }

  @Override
  public String website() {
    return website;
  }

  public void setWebsite(String website) {
    this.website = website;
  }

  @Override
  public Double lat() {
    return lat;
  }

  public void setLat(Double lat) {
    this.lat = lat;
  }

  @Override
  public Double lng() {
    return lng;
  }

  public void setLng(Double lng) {
    this.lng = lng;
  }

  @Override
  public String uri() {
    return uri;
  }

  public void setUri(String uri) {
    this.uri = uri;
  }

  /**
   * Unlike id(), this accessor throws NullPointerException when id is null, so a venue without an
   * identifier cannot hand a null id to the model layer.
   */
  @Override
  public String _id() {
    if (id == null) {
      throw new NullPointerException("Trying to access the SQL id of a null venue is not permitted.");
    }

    return id;
  }

  public String id() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public City metroArea() {
    return metroArea;
  }

  public void setMetroArea(City metroArea) {
    this.metroArea = metroArea;
  }

  public City city() {
    return city;
  }

  public void setCity(City city) {
    this.city = city;
  }

  /**
   * Builds three lines. For example, street "Main St 1", zip "1000", city "Example City" and
   * country "Exampleland" give "Main St 1\n1000\nExample City, Exampleland". A null street or zip
   * prints as "null", while a null city or country throws.
   */
  public String getFullAddress() {
    return street + "\n" + zip + "\n" + city.displayName + ", " + city.country.displayName;
  }
}
