package com.valraren.common.quality;

/**
 * Base class of the quality definitions.
 */
public class QualityBase {

}
