/*
 * A reel calls this once it comes to rest, passing its view id and the index of its final symbol.
 */
package com.renroNo.diamondclash.Jackpot;

public interface IEventEnd {
    void eventEnd(int id, int value);
}
