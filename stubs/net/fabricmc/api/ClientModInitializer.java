// Stand-in for Fabric Loader's client entrypoint type, for building and running QuadaVik off the game.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
