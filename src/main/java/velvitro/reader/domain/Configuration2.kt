package velvitro.reader.domain

// Domain copy of the network AppConfig: same class as Configuration (what SettingsStore.getLibraryInfo returns)
typealias Configuration2 = Configuration
