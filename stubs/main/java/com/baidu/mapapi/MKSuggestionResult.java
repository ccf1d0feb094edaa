package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK's MKSuggestionResult: search suggestions. The stand-in's
 * MKSearch offers none.
 */
public class MKSuggestionResult {
}
