package com.ixnotix.dingzang.utils.floatutil;

/**
 * An entry queued for the floating text window (FloatWindowManager); shown by its toString().
 */
public class StudyFloatUtilData {
}
