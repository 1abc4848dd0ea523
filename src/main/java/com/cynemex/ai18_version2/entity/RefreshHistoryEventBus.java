package com.cynemex.ai18_version2.entity;

/**
 * Event asking the creation history list to reload.
 */
public class RefreshHistoryEventBus {
}
