/*
 * Plain holder for a named group of images, with its ImageItem list and a count starting at 0.
 */
package com.unicom.smartlife.utils;

import java.util.List;

public class ImageBucket {
  	public int count = 0;
  	public String bucketName;
  	public List<ImageItem> imageList;
}
