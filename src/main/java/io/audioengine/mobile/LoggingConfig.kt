/*
 * Immutable value pairing the application's name and version with the engine configuration.
 */
package io.audioengine.mobile

data class LoggingConfig(
    val applicationName: String,
    val applicationVersion: String,
    val audioEngineConfig: AudioEngineConfig
)
