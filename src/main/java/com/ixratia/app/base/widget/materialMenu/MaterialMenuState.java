package com.ixratia.app.base.widget.materialMenu;

/** The two faces of the channel menu button: three bars (closed) and a cross (open). */
public enum MaterialMenuState {
    BURGER, X
}
