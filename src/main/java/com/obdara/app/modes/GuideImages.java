/*
 * Empty class that XStream is allowed to create from config XML.
 */
package com.obdara.app.modes;

public class GuideImages {
}
