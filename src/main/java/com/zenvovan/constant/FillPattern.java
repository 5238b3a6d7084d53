/*
 * Names five patterns for filling cells; it carries no data.
 */
package com.zenvovan.constant;

public enum FillPattern {

    SPIRAL,

    DIAGONAL,

    ANTI_SPIRAL,

    ZIG_ZAG,

    LEFT_TO_RIGHT
}
