package com.cynemex.ai18_version2.net.common.vo;

/**
 * Answer of a password reset by order number; the screens read nothing from it.
 */
public class FindUserPasswordByOrderVO {
}
