/*
 * The feature kinds known to the app; AI_TOOL is the only one.
 */
package com.cynemex.ai18_version2.net.constants;

public enum FeatureEnum {
    AI_TOOL
}
