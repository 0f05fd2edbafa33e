/*
 * Holds one private flag, playOrPause, with no accessors.
 */
package com.jalsara.mbdh.bean;

public class PauseVideoEvent {

  private boolean playOrPause;

}
