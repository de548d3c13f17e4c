package com.unicom.smartlife.utils;

/**
 * 相册中的一张图片
 */
public class ImageItem {
}
