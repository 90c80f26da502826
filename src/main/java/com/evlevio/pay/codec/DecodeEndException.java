package com.evlevio.pay.codec;

import java.io.IOException;

/**
 * Thrown by CharacterDecoder* when decoder should stop.
 */
public class DecodeEndException extends IOException {}
