package com.cynemex.ai18_version2.entity;

/**
 * Event posted after the creation tool list changed in the database.
 */
public class RefreshCreationListDataEventBus {
}
