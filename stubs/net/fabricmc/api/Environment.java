// Stand-in for Fabric Loader's side marker, for building and running QuadaVik off the game.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
