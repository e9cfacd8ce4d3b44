package com.allatro.game.Spine;

import com.esotericsoftware.spine.SkeletonRenderer;

/**
 * The renderer the game's Spine actors share (AnimationManager creates one).
 */
public class DDSkeletonRenderer extends SkeletonRenderer {
}
