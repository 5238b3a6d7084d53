package com.zenvovan.util;

/**
 * The original hid its bundled assets with an encoding, which is not decoded here: this build
 * ships its data as plain text, so decode hands the text back unchanged.
 */
public class StringDecoder {

    public static String decode(String content) {
        return content;
    }
}
