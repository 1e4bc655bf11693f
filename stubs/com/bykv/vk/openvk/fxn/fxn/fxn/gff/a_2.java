// Stand-in for the ad SDK's ad event data type.
package com.bykv.vk.openvk.fxn.fxn.fxn.gff;

public class a_2 {
}
