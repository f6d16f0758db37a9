/*
 * Empty Serializable base type that the config beans share, so all of them are serializable.
 */
package com.ralbevel.ad.sdk.config;

import java.io.Serializable;

public class BaseConfig implements Serializable {
}
