package com.miritor.cursivewritingforkidshwtc.views;

// Automatic flipping step, reschedules itself
class PracticeAutoFlipRunnable implements Runnable {
    final Practice practice;

    PracticeAutoFlipRunnable(Practice practice) {
        this.practice = practice;
    }

    public void run() {

        // The index is advanced before sliding. The runnable reposts itself every delayMillis
        // until it is removed from the handler.
        practice.index++;
        // Flip forward
        practice.slideToPage(true);

        // Schedule next update
        practice.handler.postDelayed(this, practice.delayMillis);
    }
}
