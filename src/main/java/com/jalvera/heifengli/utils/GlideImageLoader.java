/*
 * Declares an empty class with no fields or methods.
 */
package com.jalvera.heifengli.utils;

public class GlideImageLoader {

}
