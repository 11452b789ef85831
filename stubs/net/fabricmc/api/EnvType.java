// Stand-in for Fabric Loader's environment type, for building and running QuadaVik off the game.
package net.fabricmc.api;

public enum EnvType {
    /**
     * Only CLIENT here, while Fabric Loader's EnvType also has SERVER.
     */
    CLIENT
}
