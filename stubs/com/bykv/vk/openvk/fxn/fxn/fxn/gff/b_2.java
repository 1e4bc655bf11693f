// Stand-in for the ad SDK's video player message object.
package com.bykv.vk.openvk.fxn.fxn.fxn.gff;

public class b_2 {
}
