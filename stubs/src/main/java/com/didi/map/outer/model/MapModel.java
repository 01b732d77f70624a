/*
 * Stand-in for the maker's map renderer (com.didi.map.outer), which is not in the repo: a model
 * drawn on the map.
 */
package com.didi.map.outer.model;

public class MapModel {
}
