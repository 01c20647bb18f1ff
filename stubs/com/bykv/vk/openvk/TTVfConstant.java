// Stand-in for the TT ad SDK's constants (com.bykv.vk.openvk.TTVfConstant).
package com.bykv.vk.openvk;

public class TTVfConstant {
    public enum RitScenes { GAME_GIFT_BONUS, CUSTOMIZE_SCENES }
}
