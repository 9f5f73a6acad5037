// Stand-in for ExoPlayer's Renderer: a component of the player that takes messages.
package com.google.android.exoplayer2;

public interface Renderer extends ExoPlayer.ExoPlayerComponent {
}
