package com.galdario.spectroscopy.model;

import java.io.Serializable;

/** An advertisement image, stored offline. */
public class Advertisement implements Serializable
{
}
