// Stand-in for the platform SDK's bidding interface, which cannot be had here: only what the SDK calls.
package com.qq.e.comm.pi;

public interface IBidding {
    void sendWinNotification(int price);
}
