/*
 * Posted on the ServerConfig handler by refresh: it stops any running polling thread with cancel
 * and interrupt, then always starts a fresh ConfigPollingThread, since a finished Thread cannot be
 * started again.
 */
package com.peltelin.driver.config;

class PollingRestarter implements Runnable
{
    final ServerConfig serverConfig;
    
    PollingRestarter(final ServerConfig serverConfig) {
        this.serverConfig = serverConfig;
    }
    
    @Override
    public void run() {
        // Both branches end the same way; the alive check only decides whether the old thread is
        // stopped first.
        if (this.serverConfig.pollingThread != null && this.serverConfig.pollingThread.isAlive()) {
            if (this.serverConfig.pollingThread != null) {
                if (this.serverConfig.pollingThread.isAlive()) {
                    try {
                        this.serverConfig.pollingThread.cancel();
                        this.serverConfig.pollingThread.interrupt();
                    }
                    catch (Exception ex) {}
                }
                this.serverConfig.pollingThread = this.serverConfig.new ConfigPollingThread();
                this.serverConfig.pollingThread.start();
            }
        }
        else {
            this.serverConfig.pollingThread = this.serverConfig.new ConfigPollingThread();
            this.serverConfig.pollingThread.start();
        }
    }
}
