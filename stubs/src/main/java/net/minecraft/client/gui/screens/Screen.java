// Stand-in for the host's net.minecraft.client.gui.screens.Screen.
package net.minecraft.client.gui.screens;


public abstract class Screen {
    public Screen() {}
}
