package com.example.common.bean;

/**
 * A reply read only for its _STATUS and _MESSAGE.
 */
public class NoneResultAHJ extends BaseBean {
}
