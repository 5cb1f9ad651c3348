/*
 * Feed entry with its own content: a headline, body text, an image URL and a link URL, on top of
 * the id, type and time it gets from ActivityFeedItem.
 */
package com.welletec.model;

public class CustomActivityFeedItem extends ActivityFeedItem {

  String url;
  String bodyCopy;
  String headlineCopy;
  String imageUrl;

  public String bodyCopy() {
    return bodyCopy;
  }

  public void setBodyCopy(String bodyCopy) {
    this.bodyCopy = bodyCopy;
  }

  public String headlineCopy() {
    return headlineCopy;
  }

  public void setHeadlineCopy(String headlineCopy) {
    this.headlineCopy = headlineCopy;
  }

  public String imageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public String url() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
