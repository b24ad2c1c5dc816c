/*
 * Lists the addon identifiers that can be switched on or off for an organisation, as plain
 * constants with no fields.
 */
package scripting.beans;

/**
 * Enum representing all the addons that can be enabled/disabled for an org.
 */
public enum Addons {
    /**
     * Declaration order fixes each ordinal, so inserting a constant before others shifts their
     * ordinal() values.
     */
    SMS,
    FAX,
    PLANNER,
    SMTP_API,
    ATTACHMENTS,
    AUTOMATIC_CONTACTS_IMPORTER,
    C1_AGGIORNAMENTO_TOTALE_DB_LETTORI,
    C1_ESPORTAZIONE_COMPLETA_DB_LETTORI,
    GOALS,
    TEMPLATE,
    CUSTOM_TYPES,
    SURVEY,
    WORKFLOWS,
    CONSENT_TRACKER,
    LOG_ADS,
    AI,
    AI_BETA_FEATURES,
    PROFILE_STUDIO_ADVANCED

}
