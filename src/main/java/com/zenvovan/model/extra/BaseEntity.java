/*
 * Empty base that makes every subclass, such as Level and Topic, Serializable.
 */
package com.zenvovan.model.extra;

import java.io.Serializable;

public abstract class BaseEntity implements Serializable {

}
