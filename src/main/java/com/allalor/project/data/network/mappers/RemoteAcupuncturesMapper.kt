/*
 * Declares conversion between the server's RemoteAcupunctures wrapper and a domain list of
 * Acupuncture entries.
 */
package com.allalor.project.data.network.mappers

import com.allalor.project.data.network.entities.RemoteAcupunctures
import com.allalor.project.domain.entities.remotes.pulse.Acupuncture
import com.allalor.project.domain.mappers.Mapper

interface RemoteAcupuncturesMapper: Mapper<List<Acupuncture>, RemoteAcupunctures>
